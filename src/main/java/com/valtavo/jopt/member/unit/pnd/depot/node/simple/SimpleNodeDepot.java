/*
 * Node-side depot that holds loads under a depot id and is told apart from other node depot kinds
 * by a fixed type name. Jackson builds it from the "depotId" property alone. createEmptyCopy gives
 * a new depot that is passed only that id, and toString prints the id, the type name and the
 * current load list.
 */
package com.valtavo.jopt.member.unit.pnd.depot.node.simple;

import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.node.AbstractNodeDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import org.immutables.value.Value;

/**
 * Object with immutable load-objects. After visiting process the immutable collections are used to create a new depot with updated loads.
 *
 */
@JsonTypeName(SimpleNodeDepot.TYPE_NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleNodeDepot extends AbstractNodeDepot {

	public static final String TYPE_NAME = "SimpleNodeDepot";

	@JsonCreator
	public SimpleNodeDepot(
			@JsonProperty("depotId") String depotId
			) {
		super(depotId);
	}

	@Override
	public INodeDepot createEmptyCopy() {
		// Only the id is passed on, so none of this depot's loads are handed to the copy.
		return new SimpleNodeDepot(getDepotId());
	}

	@Override
	@Value.Default
	@io.swagger.v3.oas.annotations.media.Schema(
			name = "typeName", 
			example = TYPE_NAME, 
			defaultValue = TYPE_NAME, 
			required = true, 
			description = "The typeName of the object")
	@JsonProperty(value = "typeName")
	public String typeName() {
		// Constant rather than stored state, so every instance reports the same discriminator no
		// matter how it was built.
		return TYPE_NAME;
	}
	
	@Override
	public String toString() {
		INodeDepot depot = this;
		StringBuilder sb = new StringBuilder();
		sb.append(("Id: " + depot.getDepotId()));
		sb.append((" / Type: " + depot.typeName()));
        List<ILoad> items = depot.getItems();
		sb.append((" / Loads: " + items));
		return sb.toString();
	}
}
