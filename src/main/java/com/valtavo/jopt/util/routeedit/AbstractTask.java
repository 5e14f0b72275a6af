package com.valtavo.jopt.util.routeedit;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Base of the route edit tasks {@linkplain TaskApplier} applies. The tasks have only private
 * constructors; they are made by reading them from JSON. The subtype is chosen from the
 * "type" property, which holds the task's type code ({@linkplain Task#getType()}), e.g.
 * <pre>
 * {"type": 0, "nodes": ["n1", "n2"], "resourceId": "r1", "workingHoursIndex": 0, "afterNodeId": "n3"}
 * {"type": 1, "nodes": ["n1"]}
 * {"type": 2, "firstNodeId": "n1", "secondNodeId": "n2"}
 * {"type": 3, "nodes": ["p1", "p2"], "resourceId": "r1", "workingHoursIndex": 0}
 * {"type": 4, "element": "p1", "resourceId": "r1", "workingHoursIndex": 0, "afterNodeId": "n3"}
 * {"type": 5, "resId": "r1", "workingHoursIndex": 0, "newOffset": "PT30M", "addToExistingOffset": true}
 * </pre>
 * A missing "afterNodeId" is an empty optional; "newOffset" is an ISO-8601 duration or a number of seconds.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type")
@JsonSubTypes({
	@JsonSubTypes.Type(value = MoveNodesTask.class, name = "0"),
	@JsonSubTypes.Type(value = RemoveTask.class, name = "1"),
	@JsonSubTypes.Type(value = ExchangeTask.class, name = "2"),
	@JsonSubTypes.Type(value = MoveNodesOrderTask.class, name = "3"),
	@JsonSubTypes.Type(value = MoveElementTask.class, name = "4"),
	@JsonSubTypes.Type(value = NewOffsetTask.class, name = "5")
})
public abstract class AbstractTask implements Task {
	
	private static final ObjectMapper objectMapper = new ObjectMapper()
			.registerModule(new Jdk8Module())
			.registerModule(new JavaTimeModule())
			.addMixIn(MoveNodesTask.class, MoveNodesTaskCreator.class)
			.addMixIn(RemoveTask.class, RemoveTaskCreator.class)
			.addMixIn(ExchangeTask.class, ExchangeTaskCreator.class)
			.addMixIn(MoveNodesOrderTask.class, MoveNodesOrderTaskCreator.class)
			.addMixIn(MoveElementTask.class, MoveElementTaskCreator.class)
			.addMixIn(NewOffsetTask.class, NewOffsetTaskCreator.class);
	
	/**
	 * Reads one task from a JSON object.
	 *
	 * @param json the JSON object of the task
	 * @return the task of the type the "type" property names
	 * @throws JsonProcessingException if the JSON is not a task
	 */
	public static Task fromJSON(final String json) throws JsonProcessingException {
		return objectMapper.readValue(json, AbstractTask.class);
	}
	
	/**
	 * Reads a list of tasks from a JSON array, in array order.
	 *
	 * @param json the JSON array of tasks
	 * @return the tasks
	 * @throws JsonProcessingException if the JSON is not an array of tasks
	 */
	public static List<Task> listFromJSON(final String json) throws JsonProcessingException {
		return new ArrayList<>(objectMapper.readValue(json, new TypeReference<List<AbstractTask>>() {}));
	}
	
	/*
	 * Mix-ins naming the properties of the private constructors.
	 */
	
	private abstract static class MoveNodesTaskCreator {
		@JsonCreator
		MoveNodesTaskCreator(@JsonProperty("nodes") List<String> moveNodes, @JsonProperty("resourceId") String newResId,
				@JsonProperty("workingHoursIndex") int newResWorkingHoursIndex, @JsonProperty("afterNodeId") Optional<String> afterNodeId) {
		}
	}
	
	private abstract static class RemoveTaskCreator {
		@JsonCreator
		RemoveTaskCreator(@JsonProperty("nodes") List<String> removeNodes) {
		}
	}
	
	private abstract static class ExchangeTaskCreator {
		@JsonCreator
		ExchangeTaskCreator(@JsonProperty("firstNodeId") String firstNode, @JsonProperty("secondNodeId") String secondNode) {
		}
	}
	
	private abstract static class MoveNodesOrderTaskCreator {
		@JsonCreator
		MoveNodesOrderTaskCreator(@JsonProperty("nodes") List<String> moveNodes, @JsonProperty("resourceId") String newResId,
				@JsonProperty("workingHoursIndex") int newResWorkingHoursIndex, @JsonProperty("afterNodeId") Optional<String> afterNodeId) {
		}
	}
	
	private abstract static class MoveElementTaskCreator {
		@JsonCreator
		MoveElementTaskCreator(@JsonProperty("element") String movePillar, @JsonProperty("resourceId") String newResId,
				@JsonProperty("workingHoursIndex") int newResWorkingHoursIndex, @JsonProperty("afterNodeId") Optional<String> afterNodeId) {
		}
	}
	
	private abstract static class NewOffsetTaskCreator {
		@JsonCreator
		NewOffsetTaskCreator(@JsonProperty("resId") String resId, @JsonProperty("workingHoursIndex") int workingHoursIndex,
				@JsonProperty("newOffset") Duration newOffset, @JsonProperty("addToExistingOffset") boolean addToExistingOffset) {
		}
	}

}
