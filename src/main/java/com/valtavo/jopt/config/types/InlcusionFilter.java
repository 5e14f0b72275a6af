/*
 * Each nested filter class overrides equals so that it reports whether a value counts as a
 * default. Null always counts. Otherwise the value is compared with one fixed default for its
 * type: a flag or duration inside a start-reduction definition, the default node colour, a
 * Boolean, a Duration's whole seconds, a Quantity's number or a Double. Values of any other type
 * give false, except Optional in the first two filters. None of the classes hold state.
 */
package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.color.NodeColors;

import java.time.Duration;
import java.util.Optional;

import javax.measure.Quantity;

public class InlcusionFilter {

	/**
	 * Only the nested classes are used; the private constructor stops other code from creating the
	 * outer class.
	 */
	private InlcusionFilter() {
	}

	public static class DefaultStartReductionTimeIncludeDefinitionFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			}
			if (other instanceof StartReductionTimeIncludeDefinition) {
				final StartReductionTimeIncludeDefinition definition = (StartReductionTimeIncludeDefinition) other;
				// A definition counts as default only when reduction time is not included in
				// working time.
				if (!definition.isReductionTimeIncludedInWorkingTime()) {
					return true;
				} else {
					return false;
				}
			} else if (other instanceof Optional) {
				final Optional opt = (Optional) other;
				if (opt.isPresent() && opt.get() instanceof StartReductionTimeIncludeDefinition) {
					if (!((StartReductionTimeIncludeDefinition) opt.get()).isReductionTimeIncludedInWorkingTime()) {
						return true;
					} else {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		}
	}

	public static class DefaultStartReductionTimeDefinitionFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			}
			if (other instanceof StartReductionTimeDefinition) {
				final StartReductionTimeDefinition definition = (StartReductionTimeDefinition) other;
				// Duration.ZERO gives true; a five-minute maximum gives false.
				return definition.maxRouteStartReductionTime().isZero();
			} else if (other instanceof Optional) {
				final Optional opt = (Optional) other;
				if (opt.isPresent() && opt.get() instanceof StartReductionTimeDefinition) {
					return ((StartReductionTimeDefinition) opt.get()).maxRouteStartReductionTime().isZero();
				}
				return true;
			} else {
				return false;
			}
		}
	}

	public static class DefaultNodeColorFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof NodeColor) {
				final NodeColor color = (NodeColor) other;
				// Both the id and the numeric code must match the default colour; a matching id
				// with another code gives false.
				if (color.colorId().equals(NodeColors.DEFAULT_COLOR.getNodeColorId())
						&& (color.colorCode() == NodeColors.DEFAULT_COLOR.getNodeColorCode())) {
					return true;
				}
			}
			return false;
		}
	}

	public static class DefaultBooleanFalseFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Boolean) {
				// Only Boolean.FALSE matches; TRUE and non-Boolean values give false.
				if (!((Boolean) other).booleanValue()) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultBooleanTrueFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Boolean) {
				// Mirror of the false filter: only Boolean.TRUE matches.
				return ((Boolean) other).booleanValue();
			} else {
				return false;
			}
		}
	}

	public static class DefaultDuration2SecondsFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Duration) {
				final Duration duration = (Duration) other;
				// getSeconds drops the nanosecond part, so 2.5 s (2 seconds plus 500,000,000
				// nanos) also matches.
				if (duration.getSeconds() == 2L) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultDurationMinus1SecondFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Duration) {
				final Duration duration = (Duration) other;
				// getSeconds rounds toward negative infinity, so Duration.ofMillis(-500), stored
				// as -1 s plus 500,000,000 nanos, also matches.
				if (duration.getSeconds() == -1L) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultDurationZeroFilter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Duration) {
				final Duration duration = (Duration) other;
				// 999 ms has 0 whole seconds and matches, while -1 ms has -1 whole seconds and
				// does not.
				if (duration.getSeconds() == 0L) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultQuantityValueMinus1Filter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Quantity) {
				final Quantity<?> q = (Quantity<?>) other;
				// The unit is ignored: -1 in metres and -1 in kilometres both match.
				if (q.getValue().doubleValue() == -1D) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultQuantityValue0Filter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Quantity) {
				final Quantity<?> q = (Quantity<?>) other;
				// As with the -1 filter, any unit with a number of 0 matches.
				if (q.getValue().doubleValue() == 0D) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultDouble22Filter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Double) {
				final Double d = (Double) other;
				// The comparison is exact: 22.0000001 gives false, and a Float 22 is not a Double,
				// so it gives false too.
				if (d.doubleValue() == 22.0D) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultDouble1Filter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Double) {
				final Double d = (Double) other;
				// Exact comparison; NaN never matches.
				if (d.doubleValue() == 1.0D) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class DefaultDouble0Filter {
		@Override
		public boolean equals(final Object other) {
			if (other == null) {
				return true;
			} else if (other instanceof Double) {
				final Double d = (Double) other;
				// Primitive comparison treats -0.0 as equal to 0.0, so both match.
				if (d.doubleValue() == 0.0D) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

}
