package com.valtavo.jopt.member.unit.condition.typewithexpertise;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One skill type with a level bound. It serves both as a requirement in a constraint and as an
 * entry in a resource's qualification.
 */
public class TypeWithExpertise implements Serializable {

  private static final long serialVersionUID = -6467962403322099264L;

  private String type = "";
  private double level = 0;
  private boolean isMinLevel = true;

  /**
   * Initiate type with expertise.
   * 
   * @param type       the type of the skill to match
   * @param level      the desired level (if MinLevel, at least level, else max level)
   * @param isMinLevel true if level depicts minimum level, false if level depicts max
   *                   level
   */
  public TypeWithExpertise(String type, double level, boolean isMinLevel) {
    super();
    // Zero is allowed, so every instance has a level of at least 0. A min-level 0 requirement is
    // therefore met by any entry of that type.
    if (level < 0) {
      throw new IllegalStateException("Level need to be positive or zero.");
    }
    this.type = type;
    this.level = level;
    this.isMinLevel = isMinLevel;
  }

  public double getLevel() {
    return level;
  }

  public String getType() {
    return type;
  }

  public boolean isMin() {
    return isMinLevel;
  }

  /**
   * Returns 0 under NO_PENALIZE_MATCHING_SKILL. Returns globalMaxLevel when no entry has the
   * constraint's type. Otherwise returns the mean of the clamped deltas of the matching entries.
   */
  public static double getPenalizableAvgLevelDelta(
      List<TypeWithExpertise> qualis,
      TypeWithExpertise con,
      TypeWithExpertiseConstraint.SkillWithExpertiseCostModel model,
      double globalMaxLevel) {
    if (model.equals(TypeWithExpertiseConstraint.SkillWithExpertiseCostModel.NO_PENALIZE_MATCHING_SKILL)) {
      return 0;
    }

    List<TypeWithExpertise> matching = qualis
        .stream()
        .filter(q -> q.getType().equals(con.getType()))
        .collect(Collectors.toList());

    // This also ensures the average below has at least one value, so getAsDouble cannot throw.
    if (matching.isEmpty()) {
      // does not match an expertise, return global max level
      return globalMaxLevel;
    }

    // return the avg by looping through delta
    return matching
        .stream()
        .mapToDouble(q -> {
          double delta = 0;

          // bigger delta = worse
          if (model.equals(TypeWithExpertiseConstraint.SkillWithExpertiseCostModel.PENALIZE_MATCHING_SKILL_LOW_DELTA)) {
            // Example: globalMaxLevel 10 and level 7 give 3. Levels above the global max clamp to
            // 0.
            delta = globalMaxLevel - q.getLevel();
          }
          // higher level above the constraint = worse
          if (model.equals(TypeWithExpertiseConstraint.SkillWithExpertiseCostModel.PENALIZE_MATCHING_SKILL_HIGH_DELTA)) {
            // Example: entries 8 and 4 against constraint level 5 give (3 + 0) / 2 = 1.5.
            delta = q.getLevel() - con.getLevel();
          }

          // if equal to level, delta = 0 -> penalty = 0;
          if (delta < 0) {
            delta = 0;
          }

          return delta;
        })
        .average()
        .getAsDouble();

  }

  /**
   * Compares qualification (qualis) to constraint (con).
   * 
   * @param qualis qualification with the set of types of expertise
   * @param con    constraint with the set of types of expertise
   * @return false if no violation, true otherwise
   */
  public static boolean hasViolation(List<TypeWithExpertise> qualis, TypeWithExpertise con) {

    // Types match exactly and case-sensitively. Only the constraint's isMin flag is read; an
    // entry's own flag is ignored.
    Object[] matching = qualis
        .stream()
        .filter(q -> q.getType().equals(con.getType()))
        .toArray();

    // if not provided in qualis -> violation
    if (matching.length == 0) {
      return true;
    }

    // violation if at least one matching entry is outside the level bound of the constraint
    return Arrays.stream(matching)
        .map(TypeWithExpertise.class::cast)
        .anyMatch(
            q -> {
              // Bounds are inclusive, so an equal level never violates. When several entries share
              // the type, one out-of-bound entry is enough.
              if (con.isMin()) {
                if (q.getLevel() < con.getLevel()) {
                  return true;
                }
                return false;
              }

              if (q.getLevel() > con.getLevel()) {
                return true;
              }
              return false;
            });
  }

}
