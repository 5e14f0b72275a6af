/*
 * Checks a licensed version number against a fixed minimum and turns the result into a license
 * status. evaluate does all the work: a null optimization or a version below the limit gives
 * status code 4, and anything else gives code 1 with no message.
 */
package com.valtavo.jopt.framework.license.version;

import com.valtavo.jopt.config.types.AbstractStyle;
import com.valtavo.jopt.framework.license.LicenseRule;
import com.valtavo.jopt.framework.license.LicenseStatus;
import com.valtavo.jopt.framework.body.IOptimization;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Optional;

import org.immutables.value.Value;

/***
 * License rule that will make an optimization job fail if the licensed version is below a certain value.
 *
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.WRAPPER_ARRAY)
@Value.Immutable
@AbstractStyle
public abstract class VersionLimitation implements LicenseRule {

    private static String codeName = "Gandalf";

    private static final long versionLimit = 1596359L;

    /**
     * Version checked by evaluate; it is a primitive long, so it is never null.
     */
    @Value.Parameter
    public abstract long getVersion();

    @Override
    public final LicenseStatus evaluate(final IOptimization opti) {
        if (opti == null) {
            return new LicenseStatus(Optional.empty(), 4);
        } else {
            // The comparison is strict, so the limit itself passes: 1596359 gives code 1, while
            // 1596358 gives code 4.
            if (getVersion() < versionLimit) {
                // Only the fixed message is attached; the second optional value stays empty.
                return new LicenseStatus(Optional.of("bHR2cyBrc2VpaWlZciBoIHN5IHJ0bmYgdm91b2VvLiBkYW9uaSBy"),
                        Optional.empty(), 4);
            } else {
                return new LicenseStatus(Optional.empty(), 1);
            }
        }
    }
}
