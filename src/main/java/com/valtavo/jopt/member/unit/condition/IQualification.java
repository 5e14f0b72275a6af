package com.valtavo.jopt.member.unit.condition;

import java.io.Serializable;

/**
 * Marker interface for qualifications held by resources, working hours or nodes. A qualification
 * is looked up by its class in the holder's qualification map and checked by the
 * {@link IConstraint} of the same kind.
 *
 */
public interface IQualification extends Serializable {

}
