package com.valtavo.jopt.member.unit.relation.node2node.tempus;

import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;

/**
 * A relation on the time between the master node and a related node. For each side it tells
 * whether the start of the work at the node (true) or its end is compared. Both sides compare the
 * start unless set otherwise.
 */
public abstract class AbstractNode2NodeTempusRelation extends AbstracNode2NodeRelation {

	private static final long serialVersionUID = -5408061361591356542L;

	private boolean isMasterNodeWorkingStart = true;
	private boolean isRelatedNodeWorkingStart = true;

	public void setTimeComparisonJuncture(final boolean isMasterNodeWorkingStart,
			final boolean isRelatedNodeWorkingStart) {
		this.isMasterNodeWorkingStart = isMasterNodeWorkingStart;
		this.isRelatedNodeWorkingStart = isRelatedNodeWorkingStart;
	}

	public boolean isMasterNodeWorkingStart() {
		return this.isMasterNodeWorkingStart;
	}

	public boolean isRelatedNodeWorkingStart() {
		return this.isRelatedNodeWorkingStart;
	}

}
