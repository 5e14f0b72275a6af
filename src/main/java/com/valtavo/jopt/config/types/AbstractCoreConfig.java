package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * The extension config of the core library. It has no attributes: Immutables generates the
 * singleton CoreConfig, and Jackson reads any JSON object as that one instance.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(as = CoreConfig.class)
@JsonDeserialize(as = CoreConfig.class)
@Value.Immutable
@AbstractStyle
public abstract class AbstractCoreConfig {
}
