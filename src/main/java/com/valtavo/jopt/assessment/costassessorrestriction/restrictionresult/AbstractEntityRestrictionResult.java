/*
 * Holds the outcome of one restriction check. Violations and invalid nodes are added to two lists
 * that the constructor creates empty. The getters return those same lists, so callers see and can
 * change the live contents.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult;

import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractEntityRestrictionResult implements IEntityRestrictionResult {
	
	private static final long serialVersionUID = 5188876044218876562L;
	private List<IViolation> violations = null;
    private List<INode> invalidNodes = null;
    
    public AbstractEntityRestrictionResult() {
    	
    	super();
    	this.violations = new ArrayList<IViolation>(10);
    	this.invalidNodes = new ArrayList<INode>();
    	
    }
    
	@Override
	public List<INode> getInvalidNodes() {
		return this.invalidNodes;
	}

	@Override
	public void addInvalidNode(final INode node) {
		this.invalidNodes.add(node);
	}

	@Override
	public void addViolation(final IViolation violation) {
		// A null violation is dropped silently. addViolations also ignores a null list, but
		// ArrayList.addAll keeps any null elements inside a non-null list.
		if (violation != null) {
			this.violations.add(violation);
		}
	}
	
	@Override
    public void addViolations(final List<IViolation> violations) {
		if (violations != null) {
			this.violations.addAll(violations);
		}
    }

	@Override
	public List<IViolation> getViolations() {
		return this.violations;
	}
	
}
