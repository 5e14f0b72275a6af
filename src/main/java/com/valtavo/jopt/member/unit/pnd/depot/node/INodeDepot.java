/*
 * Contract for a node's load depot: storing and merging loads by id, flags for flexible and timed
 * loads, copies, and search indexes. When reading JSON, the existing typeName property picks the
 * concrete class, and SimpleNodeDepot is the only registered subtype. So typeName has to return
 * "SimpleNodeDepot" for a depot to be read back.
 */
package com.valtavo.jopt.member.unit.pnd.depot.node;

import com.valtavo.jopt.member.unit.pnd.depot.node.simple.SimpleNodeDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.DiscriminatorMapping;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Optional;

@JsonTypeInfo(
	    use       = JsonTypeInfo.Id.NAME, 
	    include   = JsonTypeInfo.As.EXISTING_PROPERTY, 
	    property  = "typeName")
	@JsonSubTypes({
	    @JsonSubTypes.Type(
	        value = SimpleNodeDepot.class, 
	        name  = "SimpleNodeDepot")
	})
	@Schema(description = "The NodeDepot type", discriminatorProperty = "typeName", 
	discriminatorMapping = { @DiscriminatorMapping(value = "SimpleNodeDepot", 
			schema = SimpleNodeDepot.class) })
public interface INodeDepot {

	public String typeName();
	
	public String getDepotId();
	
	public boolean add(ILoad load);
	
	public void add(List<ILoad> loads);
	
	public boolean remove(ILoad visitingEntity);

	public Optional<ILoad> get(String key);
	
	public INodeDepot createWith(List<ILoad> loads);
	
	// createWith and partialCopy in AbstractNodeDepot build their result by starting from the
	// depot this returns.
	public INodeDepot createEmptyCopy();
	
	public boolean hasFlexLoad();

	public boolean hasTimedLoad();
	
	// Returns empty when no load has the id; otherwise the copy that now sits in the depot.
	public Optional<ILoad> replaceWithCopy(String loadId);
	
	public INodeDepot partialCopy();
	
	public List<ILoad> getItems();
	
	// Sets each load's search index to the position of its id in the given order.
	public void invokeSearchArray(String[] orderedEntityIds);

	void setItems(List<ILoad> items);

	void setHasFlexLoad(boolean hasFlexLoads);
	
	void setHasTimedLoads(boolean hasTimeLoads);
}
