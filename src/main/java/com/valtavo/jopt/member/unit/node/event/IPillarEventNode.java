package com.valtavo.jopt.member.unit.node.event;

import com.valtavo.jopt.member.unit.node.IPillarNode;

/**
 * A pillar without a real geo location. It can overwrite the route termination, but not the
 * route start.
 */
public interface IPillarEventNode extends IPillarNode {

}
