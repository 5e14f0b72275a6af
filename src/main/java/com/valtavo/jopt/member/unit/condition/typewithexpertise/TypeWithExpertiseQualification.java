package com.valtavo.jopt.member.unit.condition.typewithexpertise;

import com.valtavo.jopt.member.unit.condition.IQualification;

import java.util.ArrayList;
import java.util.List;

/**
 * Skill types and levels a resource holds. The constraint looks this up by its class in the
 * route's qualification map.
 */
public class TypeWithExpertiseQualification implements IQualification {

  private static final long serialVersionUID = -2223105598792838610L;

  private List<TypeWithExpertise> types = new ArrayList<TypeWithExpertise>();

  /**
   * Initiates the type with the expertise level of the resource.
   * 
   * @param type  the skill.
   * @param level the level of expertise
   */
  public void addType(String type, double level) {
    // RESOURCE is qualified for type with level
    addType(type, level, false);
  }

  /**
   * Initiates the type with the expertise level of the resource.
   * 
   * @param type  the skill.
   * @param level the level of expertise.
   */
  public void addType(String type, double level, boolean isMin) {
    // A null type is ignored. The isMin flag of these entries is never read by the checks; only
    // the level is.
    if (type == null) {
      return;
    }
    this.types.add(new TypeWithExpertise(type, level, isMin));
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<TypeWithExpertise> getTypes() {
    return types;
  }

  public void setTypes(List<TypeWithExpertise> types) {
    this.types = types;
  }

}
