/*
 * Scores how well a route's resource skills meet a node's required skills, each required skill
 * being a type with a minimum or maximum level. The route holds its skills as a
 * TypeWithExpertiseQualification, looked up by class in its qualification map, and each required
 * skill is checked with TypeWithExpertise.hasViolation. isSatisfied gives only a pass or fail.
 * assessConstraint adds costs and violation counts to the route's cost controller and the node's
 * auto-filter collector. For skills that pass, the chosen cost model can add a match cost, built
 * in getNodeTypeMatchCost from the level delta and the resource's binding priority.
 */
package com.valtavo.jopt.member.unit.condition.typewithexpertise;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.condition.resource.BindingResourceConstraint;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class TypeWithExpertiseConstraint implements IConstraint {

  private static final long serialVersionUID = -8136177117478952753L;

  /**
   * Required skills; when empty, hasMembers is false, isSatisfied returns true and
   * assessConstraint adds no cost, even if the route has no qualification.
   */
  private List<TypeWithExpertise> types = new ArrayList<TypeWithExpertise>();
  private boolean isHard = false;
  public static final String MY_TITLE = "TYPEWITHEXPERTISE";

  /**
   * With this default, getNodeTypeMatchCost hands a base of 0 to the cost adjuster for every
   * passing skill.
   */
  private SkillWithExpertiseCostModel myCostingModel = SkillWithExpertiseCostModel.NO_PENALIZE_MATCHING_SKILL;

  /**
   * Top of the level scale: LOW_DELTA measures a skill against it, and it is the delta used when
   * no entry of the skill's type exists.
   */
  private static final int GLOBAL_MAX_LEVEL = 10;

  /**
   * Initiates type with expertise constraint.
   */
  public TypeWithExpertiseConstraint() {
    // do nothing here
  }

  /**
   * Initiates type with expertise constraint.
   * 
   * @param myCostingModel the way how expertise or seniority level is considered
   *                in the costing
   */
  public TypeWithExpertiseConstraint(SkillWithExpertiseCostModel myCostingModel) {
    // A null model is ignored by the setter, so the default model stays.
    this.setSkillCostingModel(myCostingModel);
  }

  @Override
  public boolean hasMembers() {
    if (!getTypes().isEmpty()) {
      return true;
    }
    return false;
  }

  public SkillWithExpertiseCostModel getSkillCostingModel() {
    return myCostingModel;
  }

  @Override
  public String getTitle() {
    return MY_TITLE;
  }

  @Override
  public boolean isHard() {
    return this.isHard;
  }

  @Override
  public void setIsHard(boolean isHard) {
    this.isHard = isHard;
  }

  public void setSkillCostingModel(SkillWithExpertiseCostModel model) {
    if (model != null) {
      this.myCostingModel = model;
    }
  }

  @Override
  public boolean isSatisfied(IEntityCostAssessor ca, INode node, ILogicEntityRoute route) {

    Map<Class<? extends IQualification>, IQualification> qualifications = route
        .getQualifications();
    IQualification qualification = qualifications.get(TypeWithExpertiseQualification.class);

    // A route without a skill qualification fails as soon as any skill is required.
    if (qualification == null && !getTypes().isEmpty()) {
      return false;
    }

    // The first required skill with a violation decides the result.
    for (TypeWithExpertise expertise : this.types) {
      if (qualification != null) {
        if (TypeWithExpertise.hasViolation(
            ((TypeWithExpertiseQualification) qualification).getTypes(),
            expertise)) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  public IEntityRestrictionResult assessConstraint(
      IEntity en, ILogicEntityRoute route, INode node,
      CostAdjuster costAdjuster, IEntityCostAssessor ca,
      IPropertyProvider propertyProvider, boolean resultRequested) {

    IEntityRestrictionResult result = new EntityRestrictionResult();

    TypeWithExpertiseQualification qualification = null;
    Map<Class<? extends IQualification>, IQualification> qualifications = route
        .getQualifications();

    // The cast assumes whatever is stored under TypeWithExpertiseQualification.class is of that
    // type.
    if (qualifications.isEmpty()) {
      qualification = null;
    } else {
      qualification = (TypeWithExpertiseQualification) qualifications
          .get(TypeWithExpertiseQualification.class);
    }

    // Missing qualification: one adjusted no-match cost per required skill, so three skills cost
    // three times the unit, scaled by node importance and the importance weight; the counters
    // still rise by one only.
    if (qualification == null && !getTypes().isEmpty()) {
      // skill is missing
      double unitCost = costAdjuster.getAdjustedCost(
          route, getNodeTypeNoMatchCost(propertyProvider),
          4);
      double totalCost = unitCost * getTypes().size();
      totalCost *= node.getImportance();
      totalCost *= propertyProvider.getPropertyProviderHelper()
          .getjOptWeightNodeImportance();

      route.getRouteCostAndViolationController().setCostNodeType(
          route.getRouteCostAndViolationController().getCostNodeType() + totalCost);
      route.getRouteCostAndViolationController().setNumConstraintViolations(
          route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
      route.getRouteCostAndViolationController().setNumViolationsNodeType(
          route.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
      route.getRouteCostAndViolationController().addCost(totalCost);

      if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
        node.getAutoFilterViolationCollector()
            .increaseConditionViolation();
      }
      if (resultRequested) {
        result.addViolation(
            ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED
                .copy());
      }

      return result;
    }

    // Both costs are overwritten for each skill and added to the route right away, so every
    // violated or matched skill contributes its own share.
    double violationCost = 0;
    double matchCost = 0;
    boolean violated = false;

    for (TypeWithExpertise expertise : this.types) {
      boolean matched = false;
      if (qualification != null) {
        if (TypeWithExpertise.hasViolation(
            qualification.getTypes(),
            expertise)) {
          // The flag keeps a violated skill out of the match-cost step below, so each skill adds
          // either the no-match cost or the match cost, never both.
          violated = true;
          matched = true;
          violationCost = costAdjuster.getAdjustedCost(
              route, getNodeTypeNoMatchCost(propertyProvider),
              4);
          violationCost *= node.getImportance();

          route.getRouteCostAndViolationController().setCostNodeType(
              route.getRouteCostAndViolationController().getCostNodeType() + violationCost);
          route.getRouteCostAndViolationController().addCost(violationCost);
        }
      }

      // Only skills that passed hasViolation get here, so the qualification holds at least one
      // entry of that type.
      if (qualification != null && matched == false) {
        matchCost = costAdjuster.getAdjustedCost(
            route,
            getNodeTypeMatchCost(node, route, propertyProvider, qualification.getTypes(), expertise),
            4);
        matchCost *= node.getImportance();

        route.getRouteCostAndViolationController().setCostNodeType(
            route.getRouteCostAndViolationController().getCostNodeType() + matchCost);
        route.getRouteCostAndViolationController().addCost(matchCost);
      }
    }

    // Counters rise by at most one per assessment, however many skills are violated.
    if (violated) {
      route.getRouteCostAndViolationController().setNumConstraintViolations(
          route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
      route.getRouteCostAndViolationController().setNumViolationsNodeType(
          route.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
    }

    if (violated && propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
      node.getAutoFilterViolationCollector()
          .increaseConditionViolation();
    }
    if (resultRequested && violated) {
      result.addViolation(
          ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED
              .copy());
    }
    // With auto filtering on, the collector gets exactly one call per assessment: a violation or a
    // no-violation.
    if (violated == false && propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
      node.getAutoFilterViolationCollector()
          .increaseConditionNoViolation();
    }

    return result;
  }

  @Override
  public String toString() {
    return types.toString();
  }

  /**
   * Base cost is 2000 times the node-type weight, truncated to an int: weight 1.5 gives 3000,
   * weight 0.3333 gives 666.
   */
  private double getNodeTypeNoMatchCost(IPropertyProvider propertyProvider) {

    int cost = (int) (2000
        * propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType());

    return cost;
  }

  /**
   * Do calculate cost for expertise for delta.
   * 
   * @param propertyProvider the property provider
   * @return the costs
   */
  private double getNodeTypeMatchCost(
      INode node,
      ILogicEntityRoute route,
      IPropertyProvider propertyProvider,
      List<TypeWithExpertise> qualis,
      TypeWithExpertise con) {

    // Returning early skips the binding-priority lookup.
    if (myCostingModel.equals(SkillWithExpertiseCostModel.NO_PENALIZE_MATCHING_SKILL)) {
      // do not penalize
      return 0;
    }

    int priorityPenalty = 0;

    IResource currentVisitingResource = route.getCurrentVisitingResource();

    // Note: constraint could already be violated
    List<BindingResourceConstraint> bindingConstraints = node.getConstraints()
        .stream()
        .filter(c -> c.getTitle().equalsIgnoreCase("BINDING RESOURCE"))
        .map(c -> (BindingResourceConstraint) c)
        .collect(Collectors.toList());

    // Priority penalty stays 0 when the node has no binding constraint.
    if (bindingConstraints.isEmpty()) {
      // no binding constraint -> no priority check
    } else {

      // currently visited resource
      Optional<BindingResourceConstraint> matchingBinding = bindingConstraints
          .stream()
          .filter(c -> c.getResourceIds()
              .contains(currentVisitingResource.getConstraintAliasId().orElse(currentVisitingResource.getId())))
          .findFirst();

      if (matchingBinding.isPresent()) {
        // other priority is given
        BindingResourceConstraint bindingConstraint = matchingBinding.get();

        // A binding that lists the resource but defines no priorities leaves the penalty at 0.
        if (bindingConstraint.getResPriorityMap().isEmpty()) {
          // priority penalty stays
        } else {
          int priority = bindingConstraint.getResPriorityMap()
              .getOrDefault(currentVisitingResource.getConstraintAliasId().orElse(currentVisitingResource.getId()), -1);

          // With max priority 3 and resource priority 1 the penalty is 2; a missing or
          // non-positive priority gives the fixed penalty of 10.
          if (priority > 0) {
            // priority penalty is difference to highest priority
            priorityPenalty = bindingConstraint.getMaxPriority() - priority;

          } else {
            // resource priority unknown (but some priorities defined)
            priorityPenalty = 10;
          }
        }

      } else {
        // no priority for the resource
        priorityPenalty = 10;
      }
    }

    // Averages the clamped deltas over all entries of the required type: HIGH_DELTA with required
    // level 3 and resource level 5 gives 2; LOW_DELTA with resource level 7 gives 10 - 7 = 3.
    double penalizableAvgLevelDelta = TypeWithExpertise.getPenalizableAvgLevelDelta(qualis,
        con, myCostingModel, GLOBAL_MAX_LEVEL);

    // Each delta is already clamped at 0 in the helper, so this only guards the average.
    if (penalizableAvgLevelDelta < 0) {
      // we do not reward higher levels
      penalizableAvgLevelDelta = 0;
    }

    // Priority weighs ten times a level step: delta 2 with penalty 2 gives score 22, and squared
    // with both weights at 1 gives 484; penalty 10 alone gives 10000.
    double score = penalizableAvgLevelDelta + priorityPenalty * 10;

    // punish level higher, adjust by user given factor of importance
    int cost = (int) (score * score
        * propertyProvider
            .getPropertyProviderHelper()
            .getjOptWeightNodeType()
        * propertyProvider
            .getPropertyProviderHelper()
            .getjOptWeightExpertiseLevelPreference());

    return cost;
  }

  /**
   * Adds a skill.
   * 
   * @param type the skill id
   */
  public void addType(String type, double level, boolean isMinLevel) {
    // Null skill names are dropped silently; a negative level makes the TypeWithExpertise
    // constructor throw IllegalStateException.
    if (type == null) {
      return;
    }
    this.types.add(new TypeWithExpertise(type, level, isMinLevel));
  }

  /**
   * Adds the skill with a level.
   * 
   * @param type  the skill id
   * @param level the level of expertise
   */
  public void addType(String type, double level) {
    // A level given without a bound is treated as a minimum.
    addType(type, level, true);
  }

  /**
   * Adds a skill.
   * 
   * @param type the skill id
   */
  public void addType(String type) {
    // Level 0 as a minimum only requires the type to be present, since no entry can hold a
    // negative level.
    addType(type, 0, true);
  }

  /**
   * Adds a skill.
   * 
   * @param type the skill.
   */
  public void addType(TypeWithExpertise type) {
    if (type == null) {
      return;
    }
    // The given instance is stored as is, so later changes to it affect this constraint.
    this.types.add(type);
  }

  /**
   * Returns the live list; changes to it alter what is checked.
   */
  public List<TypeWithExpertise> getTypes() {
    return types;
  }

  /**
   * Replaces the list reference; the passed list is not copied.
   */
  public void setTypes(List<TypeWithExpertise> types) {
    this.types = types;
  }

  /**
   * SkillWithExpertiseCostModel enumeration to control how penalty increases.
   */
  public enum SkillWithExpertiseCostModel {
    /**
     * penalize the higher the level given is above the level of the constraint
     */
    PENALIZE_MATCHING_SKILL_HIGH_DELTA,
    /**
     * penalize the lower the level given is compared to the global max level
     */
    PENALIZE_MATCHING_SKILL_LOW_DELTA,
    /** does not penalize matching skills (default) */
    NO_PENALIZE_MATCHING_SKILL;
  }

}
