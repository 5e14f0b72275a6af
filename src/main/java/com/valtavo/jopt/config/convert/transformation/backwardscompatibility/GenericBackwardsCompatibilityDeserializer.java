/*
 * Wraps Jackson's bean deserializers for a fixed set of configuration types so JSON that uses the
 * old type key "_" still loads. asModule installs a modifier that swaps in an instance of this
 * class for each listed class, holding that class as its target. Every other type keeps its own
 * deserializer. On reading, the object is buffered as a tree, the old key is renamed to
 * "typeName", and the rewritten tree is bound again through the shared configuration mapper.
 */
package com.valtavo.jopt.config.convert.transformation.backwardscompatibility;

import com.valtavo.jopt.config.serialize.ConfigSerialization;
import com.valtavo.jopt.config.types.ConstraintType;
import com.valtavo.jopt.config.types.ElementConnectionType;
import com.valtavo.jopt.config.types.NodeRelationType;
import com.valtavo.jopt.config.types.NodeType;
import com.valtavo.jopt.config.types.QualificationType;
import com.valtavo.jopt.config.types.ResourceType;
import com.valtavo.jopt.config.types.ZoneCodeType;
import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

/**
 * Deserializer for enum like objects which just have key value mapping
 * and now are created with interface based notation
 *
 * @param <T> the target type
 */
public class GenericBackwardsCompatibilityDeserializer<T> extends StdDeserializer<T> implements ResolvableDeserializer {

	private static final long serialVersionUID = 4585470442455959361L;
	private final JsonDeserializer<?> defaultDeserializer;
	/**
	 * Class the rewritten tree is bound to; asModule fixes it per wrapped type.
	 */
	private final Class<? extends T> targetClass;
	/**
	 * Key names: older JSON stores the type under "_", current JSON under "typeName".
	 */
	private static final String OLD_TYPE_IDENT = "_";
	private static final String NEW_TYPE_IDENT = "typeName";

	public GenericBackwardsCompatibilityDeserializer(Class<? extends T> target,
			JsonDeserializer<?> defaultDeserializer) {
		this(null, target, defaultDeserializer);
	}

	/**
	 * The JavaType given to StdDeserializer is null when built through the public constructor, so
	 * the base class records no value type.
	 */
	protected GenericBackwardsCompatibilityDeserializer(JavaType fake, Class<? extends T> target,
			JsonDeserializer<?> defaultDeserializer) {
		super(fake);
		this.defaultDeserializer = defaultDeserializer;
		this.targetClass = target;
	}

	@Override
	public T deserialize(JsonParser jp, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
		ObjectCodec codec = jp.getCodec();
		// Reads the whole object into a tree so the key can be renamed before binding. A JSON
		// value that is not an object makes the cast below throw ClassCastException.
		JsonNode node = codec.readTree(jp);

		ObjectNode root = (ObjectNode) node;
		JsonNode old = root.get(OLD_TYPE_IDENT);
		// Only an object carrying the old key is converted. For example {"_":"X","id":1} becomes
		// {"id":1,"typeName":"X"} and is bound to targetClass; asText gives non-text values their
		// text form. Without the old key the method returns null.
		if (old != null) {
			root.remove(OLD_TYPE_IDENT);
			root.put(NEW_TYPE_IDENT, old.asText());
			return ConfigSerialization.objectMapper().treeToValue(root, targetClass);
		}
		return null;
	}

	/**
	 * Required by ResolvableDeserializer; there are no contained deserializers to resolve here.
	 */
	@Override
	public void resolve(DeserializationContext ctxt) throws JsonMappingException {
		// Nothing to resolve
	}

	public static SimpleModule asModule() {
		SimpleModule module = new SimpleModule();
		// Jackson consults the modifier for every bean deserializer it builds. Matching uses exact
		// class identity, so subclasses or implementations of the listed types are not wrapped.
		module.setDeserializerModifier(new BeanDeserializerModifier() {
			@Override
			public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config,
					BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
				if (beanDesc.getBeanClass() == NodeType.class)
					return new GenericBackwardsCompatibilityDeserializer<NodeType>(NodeType.class,
							deserializer);
				if (beanDesc.getBeanClass() == ResourceType.class)
					return new GenericBackwardsCompatibilityDeserializer<ResourceType>(ResourceType.class,
							deserializer);
				if (beanDesc.getBeanClass() == ElementConnectionType.class)
					return new GenericBackwardsCompatibilityDeserializer<ElementConnectionType>(
							ElementConnectionType.class, deserializer);
				if (beanDesc.getBeanClass() == QualificationType.class)
					return new GenericBackwardsCompatibilityDeserializer<QualificationType>(QualificationType.class,
							deserializer);

				if (beanDesc.getBeanClass() == ConstraintType.class)
					return new GenericBackwardsCompatibilityDeserializer<ConstraintType>(ConstraintType.class,
							deserializer);

				if (beanDesc.getBeanClass() == NodeRelationType.class)
					return new GenericBackwardsCompatibilityDeserializer<NodeRelationType>(NodeRelationType.class,
							deserializer);
				
				if (beanDesc.getBeanClass() == ZoneCodeType.class)
					return new GenericBackwardsCompatibilityDeserializer<ZoneCodeType>(ZoneCodeType.class,
							deserializer);
				
				if (beanDesc.getBeanClass() == ILoad.class)
					return new GenericBackwardsCompatibilityDeserializer<ILoad>(ILoad.class,
							deserializer);
				
				if (beanDesc.getBeanClass() == IResourceDepot.class)
					return new GenericBackwardsCompatibilityDeserializer<IResourceDepot>(IResourceDepot.class,
							deserializer);
				
				if (beanDesc.getBeanClass() == INodeDepot.class)
					return new GenericBackwardsCompatibilityDeserializer<INodeDepot>(INodeDepot.class,
							deserializer);
				
				if (beanDesc.getBeanClass() == ILoadCapacity.class)
					return new GenericBackwardsCompatibilityDeserializer<ILoadCapacity>(ILoadCapacity.class,
							deserializer);
				
				if (beanDesc.getBeanClass() == DateDef.class)
					return new GenericBackwardsCompatibilityDeserializer<DateDef>(DateDef.class,
							deserializer);
				
				// Any type not listed keeps the deserializer Jackson built for it.
				return deserializer;
			}

		});
		return module;
	}
}
