/*
 * Stores length, width and optional height in millimetres, validated at construction, and hands
 * them back as millimetre quantities. It also carries static helpers that do not touch that state.
 * One gathers the ids of loads held in the node depots of an entity and asks each resource depot,
 * then each node depot, to search for them. The others build readable text for loads, load
 * capacities and depots.
 */
package com.valtavo.jopt.member.unit.pnd.util;

import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public class SpaceDimensions implements Dimensioned {

	/**
	 * Set by each public constructor to mark whether a height was given; getHeight reads it to
	 * choose between a value and empty.
	 */
	boolean hasHeight;
	private double length;
	private double height;
	private double width;

	/**
	 * Leaves every dimension at 0.0 and hasHeight false, skipping the positive-size check; being
	 * private, only this class can call it.
	 */
	private SpaceDimensions() {

	}
	/**
	 * Walks the entity's elements, keeps nodes with a present node depot and gathers the id of
	 * every item in those depots; the set drops duplicates, so an id held by two depots appears
	 * once, and array order follows set iteration.
	 */
	private static String[] collectLoadIds(IEntity en) {
        Set<String> loadIds = en.getAllEntityElements().stream()
        		.filter(el -> el instanceof INode)
        		.map(el -> (INode) el)
        		.map(el -> el.getNodeDepot())
        		.filter(Optional::isPresent)
        		.map(Optional::get)
        		.map(el -> el.getItems()).flatMap(Collection::stream)
        		.map(el -> el.getId())
        		.collect(Collectors.toSet());
        return loadIds.toArray(new String[loadIds.size()]);
    }
	
	/**
	 * Copies the set into an array of matching size; the order is whatever the set yields.
	 */
	private static String[] toIdArray(Set<String> loadIds) {
        return loadIds.toArray(new String[loadIds.size()]);
    }
	/**
     * Search all Depots (IResource, INode) for Loads, which are also present in NodeDepots
     *
     * @param en
     */
    public static void searchAllDepots(IEntity en) {
    	
        //collect load IDs
        String[] loadIds = toIdArray(en.getAllEntityElements().stream()
        		.filter(el -> el instanceof INode)
        		.map(el -> (INode) el)
        		.map(el -> el.getNodeDepot())
        		.filter(Optional::isPresent)
        		.map(Optional::get)
        		.map(el -> el.getItems()).flatMap(Collection::stream)
        		.map(el -> el.getId())
        		.collect(Collectors.toSet()));
       
        // With no ids gathered no depot is searched; otherwise resource depots are searched before
        // node depots, and each group is first collected into a list so all its depots are
        // gathered before the first invokeSearchArray call runs.
        if (loadIds.length == 0) {
            return;
        }

        //collect and search resource depots first
        en.getAllEntityElements().stream()
        	.filter(el -> el instanceof IResource)
    		.map(el -> (IResource) el)
    		.map(el -> el.getResourceDepot())
    		.filter(Optional::isPresent)
    		.map(Optional::get)
    		.collect(Collectors.toList()).stream()
            .forEach(resDepot -> resDepot.invokeSearchArray(loadIds));
        //collect and search node depots
        en.getAllEntityElements().stream()
        	.filter(el -> el instanceof INode)
        	.map(el -> (INode) el)
        	.map(el -> el.getNodeDepot())
        	.filter(Optional::isPresent)
    		.map(Optional::get)
    		.collect(Collectors.toList()).stream()
            .forEach(el -> el.invokeSearchArray(loadIds));
    }

    /**
     * Passes the same id array to each depot in list order.
     */
    private static void searchResourceDepots(String[] loadIds, List<IResourceDepot> allDepots) {
        allDepots.stream()
                .forEach(depot -> depot.invokeSearchArray(loadIds));
    }

    private static void searchNodeDepots(String[] loadIds, List<INodeDepot> allDepots) {
        allDepots.stream()
                .forEach(el -> el.invokeSearchArray(loadIds));
    }

    /**
     * Return a String describing an ILoad Object for easier understanding.
     *
     * @param load
     * @return
     */
    public static String describeLoad(ILoad load) {
        // Delegates with an empty extra, which describeLoadWithExtra skips, so both give the same
        // text.
        return describeLoadWithExtra(load, "");
    }

    /**
     * Return a String describing an ILoad Object for easier understanding.
     *
     * @param load
     * @param extra
     * @return
     */
    public static String describeLoadWithExtra(ILoad load, String extra) {
        // Fields run id, type, desired load value, request flag, fuzzy flag and priority, each
        // followed by " /" except priority, so a load with priority 3 ends in "Priority: 3".
        StringBuilder info = new StringBuilder();
        //add load id
        info.append(new StringBuilder(" Id: ").append(load.getId()).append(" /").toString());
        //add type
        info.append(new StringBuilder(" Type: ").append(load.typeName()).append(" /").toString());
        //add load value
        info.append(new StringBuilder(" Desired Load Exchange: ").append(load.getLoadValue()).append(" /").toString());
        //add if is request
        info.append(new StringBuilder(" IsRequest: ").append(load.isRequest()).append(" /").toString());
        //add if load is fuzzy
        info.append(new StringBuilder(" IsFuzzy: ").append(load.isFuzzyVisit()).append(" /").toString());
        //add priority
        info.append(new StringBuilder(" Priority: ").append(load.getPriority()).toString());

        // Extra text is appended right after the priority with no separator, so callers supply any
        // leading space themselves.
        if (!extra.isEmpty()) {
            info.append(extra);
        }
        return info.toString();
    }

    /**
     * Return a String describing an ILoad Object for easier understanding.
     *
     * @param load
     * @return
     */
    public static String describeLoadBrief(ILoad load) {
        // Only id and type are written, each ending with " /", so the result ends with a slash.
        StringBuilder info = new StringBuilder();
        //add load id
        info.append(new StringBuilder(" Id: ").append(load.getId()).append(" /").toString());
        //add type
        info.append(new StringBuilder(" Type: ").append(load.typeName()).append(" /").toString());
        return info.toString();
    }

    /**
     *
     * @param loadCap
     * @return
     */
    public static String describeLoadCapacity(ILoadCapacity loadCap) {
        // Current load and maximal individual load capacity follow id and type; every field,
        // including the last, ends with " /".
        StringBuilder info = new StringBuilder();
        //add ID
        info.append(new StringBuilder(" Id: ").append(loadCap.getId()).append(" /").toString());
        //add type
        info.append(new StringBuilder(" Type: ").append(loadCap.typeName()).append(" /").toString());
        //add CurrentLoad
        info.append(new StringBuilder(" Load: ").append(loadCap.getCurrentLoad()).append(" /").toString());
        //add MaxCap
        info.append(new StringBuilder(" maxCapacity: ").append(loadCap.getMaximalIndividualLoadCapacity()).append(" /").toString());

        return info.toString();
    }

    /**
     * Describe a {@link IResourceDepot} Object.
     *
     * @param depot
     * @return
     */
    public static String describeResourceDepot(IResourceDepot depot) {
        // Unlike the load helpers, this text starts with "Id:" without a leading space and puts "
        // / " before each later field.
        StringBuilder info = new StringBuilder();
        //add id
        info.append(new StringBuilder("Id: ").append(depot.getDepotId()).toString());
        //add type
        info.append(new StringBuilder(" / Type: ").append(depot.typeName()).append(" ").toString());
        //add max total capacity
        info.append(new StringBuilder(" / MaxTotalCapacity: ").append(depot.getMaximalTotalCapacity()).toString());
        //add used capacity
        info.append(new StringBuilder(" / UsedCapacity: ").append(depot.getCurrentTotalMatchedLoad()).toString());
		//add loads
		List items = depot.getItems();
		// Each item gets an index from 0 and is rendered by its own toString below its header; a
		// newline separates blocks but none follows the last, so two items give "(0)
		// LoadCapacity:", the first item, a blank line, then "(1) LoadCapacity:" and the second.
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				info.append(new StringBuilder("\n").append("(").append(i).append(") LoadCapacity: \n")
						.append(items.get(i)).toString());
				if (i < items.size() - 1) {
					info.append("\n");
				}
			}
		}
        return info.toString();
    }

    /**
     * Describe a {@link  INodeDepot} object.
     *
     * @param depot
     * @return
     */
    public static String describeNodeDepot(INodeDepot depot) {
        StringBuilder info = new StringBuilder();
        //add depot id
        info.append(new StringBuilder("Id: ").append(depot.getDepotId()).toString());
        //add depot type
        info.append(new StringBuilder(" / Type: ").append(depot.typeName()).toString());
        //add Loads to get the provided info
        List items = depot.getItems();
        // The item list is appended through the list's own toString in one go, with no per-item
        // formatting.
        info.append(new StringBuilder(" / Loads: ").append(items).toString());
        return info.toString();
    }

	/**
	 * @param length
	 * @param width
	 * @param height
	 */
	public SpaceDimensions(Quantity<Length> length, Quantity<Length> width, Quantity<Length> height) {
		// Values are converted to millimetres before the check, so a zero or negative side throws
		// IllegalStateException and no object is created.
		this.length = length.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		this.width = width.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		this.height = height.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		if (this.length <= 0 || this.width <= 0 || this.height <= 0) {
			throw new IllegalStateException("All Dimenesion must be greater than zero.");
		}
		hasHeight = true;
	}

	/**
	 * Constructor for 2D space
	 * 
	 * @param length
	 * @param width
	 */
	public SpaceDimensions(Quantity<Length> length, Quantity<Length> width) {
		this.length = length.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		this.width = width.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		if (this.length <= 0 || this.width <= 0) {
			throw new IllegalStateException("All Dimenesion must be greater than zero.");
		}
		// Height stays 0.0 and is not validated; getHeight reports it as empty.
		hasHeight = false;
	}

	@Override
	public Quantity<Length> getLength() {
		// A new millimetre quantity is built from the stored double on each call, so callers
		// convert to other units themselves.
		return Quantities.getQuantity(length, MetricPrefix.MILLI(Units.METRE));
	}

	@Override
	public Quantity<Length> getWidth() {
		return Quantities.getQuantity(width, MetricPrefix.MILLI(Units.METRE));
	}

	@Override
	public Optional<Quantity<Length>> getHeight() {
		// A height is returned only when the three-dimensional constructor ran.
		if (hasHeight) {
			return Optional.of(Quantities.getQuantity(height, MetricPrefix.MILLI(Units.METRE)));
		}
		return Optional.empty();
	}
}
