package com.valtavo.jopt.member.unit.node.event;

import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;

import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

/**
 * Idle event node, optionally connected to the master and the related node
 * of a node-to-node relation.
 */
public class InducedIdleEventNode extends EventNode {

	/**
	 * The creation of node2node induced idle event nodes is indicated
	 * with this String as node id-start.
	 * Any event of this sort has only one dutyHour which represents
	 * the timely width (begin - end) of the idle visit.
	 */
	private static final String ID_STRING = "IDLE_EVENT_";

	/**
	 * An empty string means not connected; the getters turn it into Optional.empty.
	 */
	private String connectedMasterNodeId = "";
	private String connectedRelatedNodeId = "";

	/**
	 * Zero means unset, and getCreationTimeStamp then returns empty.
	 */
	private long creationTimeStamp = 0L;

	/**
	 * Only the related node at this index of a relation is used for the id and the connection.
	 */
	public static final int RELATED_ELEMENT_INDEX = 0;

	private static final long serialVersionUID = 5731835549799233883L;

	/**
	 * Constructor
	 *
	 * @param nodeId ID of node
	 * @param openingHour openingHour that determines begin and end of the idle node
	 * @param duration duration of the idle event node
	 */
	public InducedIdleEventNode(final String nodeId, final IOpeningHours openingHour, final Duration duration) {
		super(nodeId, openingHour, duration, 1);
		this.creationTimeStamp = System.currentTimeMillis();
	}

	public InducedIdleEventNode(final INode2NodeRelation rel, final IOpeningHours openingHour, final Duration duration) {
		// The id is built from the master node and the first related node only.
		this(getPartialNodeId(rel.getMasterNode().getId(), rel.getRelatedNodes().get(RELATED_ELEMENT_INDEX).getId()), openingHour, duration);
		this.connectedMasterNodeId = rel.getMasterNode().getId();
		this.connectedRelatedNodeId = rel.getRelatedNodes().get(RELATED_ELEMENT_INDEX).getId();
	}

	public static String getPartialNodeId(final String masterNodeId, final String relatedNodeId) {
		// Example: master "A" and related "B" give "IDLE_EVENT_RELATION_(A -> B)".
		return ID_STRING + "RELATION_(" + masterNodeId + " -> " + relatedNodeId + ")";
	}

	@Override
	public String getId() {
		// Each read appends the creation time, so nodes sharing a base id but created at different
		// millis get distinct ids. setCreationTimeStamp changes this result.
		return super.getId() + " CREATED::" + creationTimeStamp;
	}

	/**
	 * Returns a copy whose end and visit duration are shrunk by the given millis,
	 * or the base event itself if its visit duration is not longer than that.
	 */
	public static InducedIdleEventNode getShrinkedCopy(final InducedIdleEventNode baseEvent, final long shinkMillis, final long safetyAdditionalDuration){

		// The same instance is returned, not a copy, when the visit is not longer than the shrink.
		if(baseEvent.getBaseVisitDurationMillis() <= shinkMillis){
			return baseEvent;
		}

		// The cast expects the single duty hour to be an IOpeningHours.
		final IOpeningHours hours = (IOpeningHours) baseEvent.getDutyHours().get(0);
		final Instant begin = hours.getTimeWindow().getBegin();
		// Only the end moves, and the begin is kept.
		final Instant end = hours.getTimeWindow().getEnd().minusMillis(shinkMillis);
		// Example: a 10:00–11:00 window with a 30 min visit, 10 min shrink and 2 min safety gives
		// 10:00–10:50 with a 22 min visit.
		final long durationMillis = baseEvent.getBaseVisitDurationMillis() - shinkMillis + safetyAdditionalDuration;
		
		final IOpeningHours copied = new OpeningHours(begin, end, hours.getTimeWindow().getZoneId());
		
		String masterNodeId = "";
		String relatedNodeId = "";
		
		final Optional<String> masterNodeIdOpt = baseEvent.getMasterNodeId();
		final Optional<String> relatedNodeIdOpt = baseEvent.getRelatedNodeId();
		
		if(masterNodeIdOpt.isPresent()){
			masterNodeId = masterNodeIdOpt.get();
		}
		
		if(relatedNodeIdOpt.isPresent()){
			relatedNodeId = relatedNodeIdOpt.get();
		}
		
		// The copy always gets a relation-style id, even if the base used a custom id. With no
		// connection it reads "IDLE_EVENT_RELATION_( -> )".
		final String partialNodeId = getPartialNodeId(masterNodeId, relatedNodeId);
		
		// The new node takes its own creation time from the clock, so its id differs from the
		// base.
		final InducedIdleEventNode node = new InducedIdleEventNode(partialNodeId, copied, Duration.ofMillis(durationMillis));
		
		node.setMasterNodeId(masterNodeId);
		node.setRelatedNodeId(relatedNodeId);
		
		if(!baseEvent.getConstraints().isEmpty()){
			// Carries the base event's constraints over to the copy.
			baseEvent.getConstraints().stream().forEach(c -> node.addConstraint(c));
		}
		
		return node;
	}

	public void setMasterNodeId(final String masterNodeId) {
		this.connectedMasterNodeId = masterNodeId;
	}

	public void setRelatedNodeId(final String relatedNodeId) {
		this.connectedRelatedNodeId = relatedNodeId;
	}

	public void setCreationTimeStamp(final long creationTimeStamp) {
		this.creationTimeStamp = creationTimeStamp;
	}

	public Optional<String> getMasterNodeId() {

		if (connectedMasterNodeId.isEmpty()) {
			return Optional.empty();
		}

		return Optional.of(connectedMasterNodeId);

	}

	public Optional<String> getRelatedNodeId() {

		if (connectedRelatedNodeId.isEmpty()) {
			return Optional.empty();
		}

		return Optional.of(connectedRelatedNodeId);

	}

	public Optional<Long> getCreationTimeStamp() {

		if (this.creationTimeStamp == 0L) {
			return Optional.empty();
		}

		return Optional.of(this.creationTimeStamp);

	}

    @Override
    public boolean hasRouteDependentVisitDuration() {
        return false;
    }

}
