/*
 * Immutables definition of a value holding an Open Location Code string, with conversions to and
 * from Position. to decodes the code and returns the centre of its area, so converting a Position
 * and back yields the cell centre rather than the exact point. from encodes with the library's
 * default code length.
 */
package com.valtavo.jopt.member.unit.converter.openlocation;

import com.google.openlocationcode.OpenLocationCode;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;

import org.immutables.value.Value;

@ImmutableStyle2
@Value.Immutable
public abstract class AbstractOpenLocation {

	@Value.Parameter
	public abstract String code();

	@Value.Check
	protected void check() {
	}

	public Position toPos() {
		return to((OpenLocation) this);
	}

	public static Position to(OpenLocation location) {
		final OpenLocationCode.CodeArea codeArea = OpenLocationCode.decode(location.code());

		return Position.builder().latitude(codeArea.getCenterLatitude()).longitude(codeArea.getCenterLongitude()).build();
	}

	public static String from(Position pos) {
		return OpenLocationCode.encode(pos.latitude(), pos.longitude());
	}
}
