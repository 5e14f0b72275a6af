/*
 * Describes a license as seven values, with JsonLicenseDescriptor as the immutable implementation.
 * toString prints a short banner. toJson serializes through the shared ConfigSerialization mapper
 * and then rewrites tokens with LicenseCrypto. fromJson restores those tokens before parsing, so
 * the two methods must stay paired.
 */
package com.valtavo.jopt.framework.license;

import com.valtavo.jopt.config.serialize.ConfigSerialization;
import com.valtavo.jopt.config.types.AbstractStyle;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.collect.ImmutableList;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * This is the immutable license object that gets serialized <i>as is</i>.
 * Obfuscation happens after any serialization.
 */

@AbstractStyle
@Value.Immutable
public abstract class LicenseDescriptor {

    /**
     * Parameter order here matches the order of JsonLicenseDescriptor's of(...) arguments:
     * version, extra, identifier, description, contact, modules, key.
     */
    @Value.Parameter
    public abstract String version();
    /**
     * The only optional value. The implementation stores an absent value as null and returns it as
     * Optional.empty().
     */
    @Value.Parameter
    public abstract Optional<String> extra();
    @Value.Parameter
    public abstract String identifier();
    @Value.Parameter
    public abstract String description();
    @Value.Parameter
    public abstract String contact();
    /**
     * The builder starts with an empty list, so a license with no rules still builds.
     */
    @Value.Parameter
    public abstract ImmutableList<LicenseRule> modules();
    @Value.Parameter
    public abstract String key();

    @Override
    public String toString() {
        // Only contact, identifier, description and version are printed; extra, modules and key
        // never appear in this text.
        final StringBuilder sb = new StringBuilder();
        sb.append('\n');
        sb.append("\n====================================================================================");
        sb.append("\nLicense contact    : " + contact());
        sb.append("\nLicense indentifier: " + identifier());
        sb.append("\nLicense description: " + description());
        sb.append("\nLicense version    : " + version());
        sb.append("\n====================================================================================");
        sb.append('\n');
        return sb.toString();
    }

    /**
     * Create json representation and obfuscate important tokens.
     */
    public final String toJson() throws JsonProcessingException {
        // The mapper writes the accessor values, and the whole JSON string is then handed to
        // LicenseCrypto before it is returned.
        return LicenseCrypto.obfuscateTokens(ConfigSerialization.objectMapper().writeValueAsString(this));
    }

    /**
     * Strips off obfuscation and parses the remaining json.
     */
    public static JsonLicenseDescriptor fromJson(String json) throws JsonProcessingException {
        // Input must be in toJson's output form. If version, identifier, description, contact or
        // key is missing, the builder's build step throws IllegalStateException.
        return ConfigSerialization.objectMapper().readValue(LicenseCrypto.restoreTokens(json), JsonLicenseDescriptor.class);
    }

}
