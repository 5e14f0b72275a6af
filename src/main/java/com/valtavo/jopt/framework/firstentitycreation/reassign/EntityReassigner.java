/*
 * Adds left-out resources and nodes back into an existing entity, then passes the result through
 * an input plausibility checker. reassign first adds routes for each unassigned resource, then
 * reassigns each unassigned node one at a time, streaming a status message before each batch. The
 * final entity comes from resolveEntity. The three helpers are created once per instance and
 * reused on every call.
 */
package com.valtavo.jopt.framework.firstentitycreation.reassign;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.inputplausibility.EntityPlausibilityFilter;
import com.valtavo.jopt.framework.inputplausibility.InputPlausibilityChecker;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class EntityReassigner {
    
    private final NodeReassigner nodeReassigner;
    private final EntityRouteAdder resourceReassigner;
    
    private final EntityPlausibilityFilter plausibilityChecker;
    
    public EntityReassigner(){
        nodeReassigner = new NodeReassigner();
        resourceReassigner = new EntityRouteAdder();
        plausibilityChecker = new InputPlausibilityChecker();
    }
    
    /**
     * Returns empty without touching the entity when either list is null or both are empty; if
     * only one list is empty, its step returns early. Resources are handled before nodes, so the
     * routes added for them already exist in the entity when nodes are reassigned.
     */
    public final Optional<IEntity> reassign(List<INode> unassignedNodes, List<IResource> unassignedResources
            , IEntity selectedEntity,IEntityCostAssessor entityCostAssessor,INodeUnassigner unassigner,IOptimization opti){
        if(unassignedNodes==null|| unassignedResources==null ||(unassignedNodes.isEmpty()&&unassignedResources.isEmpty() )) {
            return Optional.empty();
        }
        reassignResources(unassignedResources, selectedEntity,entityCostAssessor);
        reassignNodes(unassignedNodes, selectedEntity, entityCostAssessor, unassigner);
        return plausibilityChecker.resolveEntity(selectedEntity,entityCostAssessor.getPropertyProvider()
        		,entityCostAssessor,unassigner);
    }

    private void reassignNodes(List<INode> unassignedNodesList, IEntity selectedEntity,
                                      IEntityCostAssessor entityCostAssessor,INodeUnassigner unassigner) {
        if(unassignedNodesList.isEmpty()) {
            return;
        }
        // The status message goes through the assessor's property provider, so the assessor needs
        // one with a status streamer here.
        entityCostAssessor.getPropertyProvider().getStatusStreamer().stream(StatusCode.ADDITIONAL_ELEMENT
        		, StatusCode.ADDITIONAL_ELEMENT.getCodeMessage() + 
        			"Reassigning Nodes: "+ unassignedNodesList.stream().map(IOptimizationElement::getId).collect(Collectors.joining(", ")));
        // Nodes are handled in list order, one reassignNode call per node against the same entity,
        // with both boolean flags false.
        unassignedNodesList.stream()
                              .forEach(n -> nodeReassigner.reassignNode(selectedEntity, n, entityCostAssessor,unassigner,false,false));        
    }

    private void reassignResources(List<IResource> unassignedResources, IEntity selectedEntity,
                                          IEntityCostAssessor entityCostAssessor) {
        if(unassignedResources.isEmpty()) {
            return;
        }
        entityCostAssessor.getPropertyProvider().getStatusStreamer().stream(StatusCode.ADDITIONAL_ELEMENT
        		, StatusCode.ADDITIONAL_ELEMENT.getCodeMessage() + 
        			"Reassigning Nodes: "+ unassignedResources.stream().map(IOptimizationElement::getId).collect(Collectors.joining(", ")));
        // Each resource has its routes added through the route adder, in list order.
        unassignedResources.stream().forEach(r -> resourceReassigner.addRoutes(selectedEntity, r, entityCostAssessor));
    }

}
