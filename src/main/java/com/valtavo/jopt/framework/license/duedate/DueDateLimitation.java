package com.valtavo.jopt.framework.license.duedate;

import com.valtavo.jopt.config.types.AbstractStyle;
import com.valtavo.jopt.framework.license.LicenseCrypto;
import com.valtavo.jopt.framework.license.LicenseRule;
import com.valtavo.jopt.framework.license.LicenseStatus;
import com.valtavo.jopt.framework.body.IOptimization;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * License rule that will make an optimization job fail if a set expiration date has passed.
 * A warning will be issued if the expiration date is within a certain number of days.
 *
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.WRAPPER_ARRAY)
@Value.Immutable
@AbstractStyle
public abstract class DueDateLimitation implements LicenseRule {

    private static String codeName = "Gollum";

    /**
     * Number of days before expiration to start issuing warnings.
     */
    private static final int warningDays = 30;

    /**
     * Date of creation
     */
    @Value.Parameter
    public abstract LocalDate getCreation();

    /**
     * Due date
     */
    @Value.Parameter
    public abstract LocalDate getDue();

    @Override
    public final LicenseStatus evaluate(final IOptimization opti) {
        if (opti == null) {
            return new LicenseStatus(Optional.empty(), 4);
        } else {
            final LocalDate nowDate = ZonedDateTime.now().toLocalDate();
            final long daysDiff = ChronoUnit.DAYS.between(nowDate, getDue());
            if (daysDiff < 0) {
                return new LicenseStatus(Optional.of("aSBlZTpkY2VpIExvIHJlcHN4bm4="),
                        Optional.of(LicenseCrypto.scramble(getDue().toString())), 4);
            } else if (daysDiff < warningDays) {
                return new LicenseStatus(Optional.of("THNlY3Q6aSBvaSBlICBuZW95bGlzZXJwYyB4cw=="),
                        Optional.of(LicenseCrypto.scramble(getDue().toString())), 2);
            } else {
                return new LicenseStatus(Optional.empty(), 1);
            }
        }

    }
}
