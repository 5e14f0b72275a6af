/*
 * Validation helpers for configurations. check fails at once with IllegalConfigException. The
 * accumulators instead collect a message for each false condition and report them together when
 * their check is called, warnings by logging and errors by throwing.
 */
package com.valtavo.jopt.config.types;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConfigConditions {

    private ConfigConditions() {}

    public static void check(boolean expression, String msg) {
        if (!expression) {
            throw new IllegalConfigException(msg);
        }
    }

    public static class WarningAccumulator {
        private static final Logger logger          = LogManager.getLogger(WarningAccumulator.class);
        private final        List<String>         warnings = new ArrayList<String>();

        /**
         * Records msg only when expression is false; the overload without a condition always
         * records it.
         */
        public void add(boolean expression, String msg) {
            if (!expression) {
                warnings.add(msg);
            }
        }

        public void add(String msg) {
            warnings.add(msg);
        }

        /**
         * Logs the whole list as one warning and does not clear it, so a second call logs the same
         * messages again.
         */
        public void check() {
            if (!warnings.isEmpty()) {
                logger.warn(warnings);
            }
        }
    }

    public static class ErrorAccumulator {
        private final List<String> errors = new ArrayList<String>();

        public void add(boolean expression, String msg) {
            if (!expression) {
                errors.add(msg);
            }
        }

        public void add(String msg) {
            errors.add(msg);
        }

        public void check() {
            if (!errors.isEmpty()) {
                throw new IllegalConfigException(errors);
            }
        }
    }
}
