package com.valtavo.jopt.member.unit.relation.node2node;

import com.valtavo.jopt.member.unit.node.INode;

import java.io.Serializable;
import java.util.List;

/**
 * A relation between one master node and its related nodes.
 */
public interface INodeRelation extends Serializable {

	public INode getMasterNode();

	public List<INode> getRelatedNodes();

}
