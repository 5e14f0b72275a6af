package com.valtavo.jopt.member.unit.condition.resource;

import com.valtavo.jopt.member.unit.condition.IConstraint;

/**
 * Marker interface for {@link IConstraint}s working on resource level.
 *
 */
public interface IResourceLevelConstraint extends IConstraint {

}
