package com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult;

/**
 * Plain restriction result, starting with no violations and no invalid nodes.
 */
public class EntityRestrictionResult extends AbstractEntityRestrictionResult {

	private static final long serialVersionUID = -4471392650827711405L;

	public EntityRestrictionResult() {
		super();
	}

}
