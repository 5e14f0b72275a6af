package com.valtavo.jopt.member.unit.converter.openlocation;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable value holding an open location code.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOpenLocation", generator = "Immutables")
@Immutable
public final class OpenLocation extends AbstractOpenLocation {
	private final String code;

	private OpenLocation(String code) {
		this.code = Objects.requireNonNull(code, "code");
	}

	private OpenLocation(OpenLocation original, String code) {
		this.code = code;
	}

	@Override
	public final String code() {
		return code;
	}

	public final OpenLocation withCode(String value) {
		String newValue = Objects.requireNonNull(value, "code");
		if (this.code.equals(newValue)) {
			return this;
		}
		return validate(new OpenLocation(this, newValue));
	}

	@Override
	public final boolean equals(@Nullable Object another) {
		if (this == another) {
			return true;
		}
		return another instanceof OpenLocation && equalTo(0, (OpenLocation) another);
	}

	private boolean equalTo(int synthetic, OpenLocation another) {
		return code.equals(another.code);
	}

	@Override
	public final int hashCode() {
		int h = 5381;
		h += (h << 5) + code.hashCode();
		return h;
	}

	@Override
	public final String toString() {
		return MoreObjects.toStringHelper("OpenLocation").omitNullValues().add("code", code).toString();
	}

	public static OpenLocation of(String code) {
		return validate(new OpenLocation(code));
	}

	private static OpenLocation validate(OpenLocation instance) {
		instance.check();
		return instance;
	}

	public static OpenLocation copyOf(AbstractOpenLocation instance) {
		if (instance instanceof OpenLocation) {
			return (OpenLocation) instance;
		}
		return ((Builder) builder()).code(instance.code()).build();
	}

	public static CodeBuildStage builder() {
		return new Builder();
	}

	@Generated(from = "AbstractOpenLocation", generator = "Immutables")
	public interface BuildFinal {
		OpenLocation build();
	}

	@Generated(from = "AbstractOpenLocation", generator = "Immutables")
	public interface CodeBuildStage {
		BuildFinal code(String code);
	}

	@Generated(from = "AbstractOpenLocation", generator = "Immutables")
	@NotThreadSafe
	public static final class Builder implements BuildFinal, CodeBuildStage {
		private static final long INIT_BIT_CODE = 0x1L;
		private long initBits = 0x1L;

		@Nullable
		private String code;

		private Builder() {
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder code(String code) {
			checkNotIsSet(codeIsSet(), "code");
			this.code = Objects.requireNonNull(code, "code");
			initBits &= ~INIT_BIT_CODE;
			return this;
		}

		@Override
		public final OpenLocation build() {
			checkRequiredAttributes();
			return OpenLocation.validate(new OpenLocation(null, code));
		}

		private boolean codeIsSet() {
			return (initBits & INIT_BIT_CODE) == 0;
		}

		private static void checkNotIsSet(boolean isSet, String name) {
			if (isSet) {
				throw new IllegalStateException("Builder of OpenLocation is strict, attribute is already set: ".concat(name));
			}
		}

		private void checkRequiredAttributes() {
			if (initBits != 0) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = new ArrayList<>();
			if (!codeIsSet()) {
				attributes.add("code");
			}
			return "Cannot build OpenLocation, some of required attributes are not set " + attributes;
		}
	}
}
