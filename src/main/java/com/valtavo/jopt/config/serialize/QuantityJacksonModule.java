/*
 * Registers a serializer and a deserializer so that Quantity values are written to and read from
 * JSON as single strings, with one shared QuantityFormat doing both the formatting and the
 * parsing. ConfigSerialization registers this module on its object mapper, so quantities in
 * configs and solutions pass through these two classes.
 */
package com.valtavo.jopt.config.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;

import java.io.IOException;

import javax.measure.Quantity;
import javax.measure.format.MeasurementParseException;

import tec.units.ri.format.QuantityFormat;

/**
 * Jackson module that serializes and deserializes instances of {@link Quantity} as strings.
 */
public class QuantityJacksonModule extends SimpleModule{

	private static final long serialVersionUID = 7601584599518016604L;
	/**
	 * The format instance is fetched once and shared by the serializer and the deserializer.
	 */
	private static final QuantityFormat quantityFormat = QuantityFormat.getInstance();

	public QuantityJacksonModule() {
		// The module is identified by its name, version 0.1.0 with no snapshot info, this package
		// as group id and the given artifact id.
		super("UnitJsonSerializationModule", new Version(0, 1, 0, null, 
				QuantityJacksonModule.class.getPackage().getName(), "jackson-module-unitsofmeasure"));
		addSerializer(Quantity.class, new QuantityJsonSerializer());
		addDeserializer(Quantity.class, new QuantityJsonDeserializer());
	
	}

	private class QuantityJsonSerializer extends StdScalarSerializer<Quantity> {

		private static final long serialVersionUID = 270159109157892544L;

		QuantityJsonSerializer() {
			super(Quantity.class);
		}

		@Override
		public void serialize(Quantity quantity, JsonGenerator jgen, SerializerProvider provider)
				throws IOException {
			// A null quantity is written as a JSON null and never reaches the formatter.
			if (quantity == null) {
				jgen.writeNull();
				return;
			}
			jgen.writeString(quantityFormat.format(quantity));
		}

	}

	private class QuantityJsonDeserializer extends StdScalarDeserializer<Quantity> {

		private static final long serialVersionUID = -6327531740958676293L;

		QuantityJsonDeserializer() {
			super(Quantity.class);
		}

		@Override
		public Quantity deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
				throws MeasurementParseException, IOException {
			JsonToken currentToken = jsonParser.getCurrentToken();
			// Only string tokens are accepted; a bare number such as 12 with no unit falls through
			// to the error below.
			if (currentToken == JsonToken.VALUE_STRING) {
				String value = jsonParser.getText();
				// Text that the format cannot parse raises MeasurementParseException, which this
				// method passes on to its caller.
				return quantityFormat.parse(value);
			}
			// Any other token is reported as a wrong-token error that names the expected string
			// value.
			throw deserializationContext.wrongTokenException(jsonParser, String.class, JsonToken.VALUE_STRING,
					"Expected quantity value in String format");
		}

	}

}
