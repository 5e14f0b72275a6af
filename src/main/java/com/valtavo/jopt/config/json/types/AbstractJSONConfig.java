/*
 * Defines the JSON configuration tree as Immutables abstract types: a root with five optional
 * sections and a timeout, and nested value types for plugins, persistence, keys, a text solution
 * and the creator. Each type points Jackson at its generated immutable class for both reading and
 * writing, and each ignores unknown JSON properties. Defaults fill omitted fields, so an empty
 * persistence object still carries complete strategy settings. Plugin entries are validated as
 * they are built, which rejects an empty name or setting text that does not parse as JSON.
 */
package com.valtavo.jopt.config.json.types;

import com.valtavo.jopt.config.serialize.ConfigSerialization;
import com.valtavo.jopt.config.types.AbstractStyle;
import com.valtavo.jopt.config.types.ConfigConditions;
import com.valtavo.jopt.config.types.IOptimizationConfig;
import com.valtavo.jopt.config.types.ext.ICheckConfigExtension;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * ignoreUnknown lets documents with extra keys still load. The as= targets make Jackson create and
 * write the generated JSONConfig, because it cannot instantiate this abstract type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = JSONConfig.class)
@JsonSerialize(as = JSONConfig.class)
@Value.Immutable
@AbstractStyle
abstract class AbstractJSONConfig implements ICheckConfigExtension {
	@Value.Parameter
	@Schema(description = "The creatorSetting", name = "creatorSetting", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	public abstract Optional<CreatorSetting> creatorSetting();

	@Value.Parameter
	@Schema(description = "The textSolution", name = "textSolution", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	public abstract Optional<TextSolution> textSolution();

	@Value.Parameter
	@Schema(description = "The keySetting", name = "keySetting", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	public abstract Optional<OptimizationKeySetting> keySetting();

	@Value.Parameter
	@Schema(description = "The persistenceSetting", name = "persistenceSetting", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	public abstract Optional<OptimizationPersistenceSetting> persistenceSetting();

	@Value.Parameter
	@Schema(description = "The PluginSettings", name = "pluginSettings", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	public abstract Optional<PluginSettings> pluginSettings();

	/**
	 * When the input has no timeout, the value is 365 days. The string shape reads and writes it
	 * as ISO-8601 text such as PT2H.
	 */
	@Value.Default
	@Schema(description = "The timeout for the optimization run.", name = "timeOut", implementation = String.class, example = "PT2H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	public Duration timeOut() {
		return Duration.ofDays(365);
	}

	@Override
	public void checkConfig(IOptimizationConfig<?> config) {

	}

	/**
	 * Wraps the plugin entries so the whole section stays optional at the root. Each element runs
	 * its own check when it is built.
	 */
	@Value.Immutable
	@JsonDeserialize(as = PluginSettings.class)
	@JsonSerialize(as = PluginSettings.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractPluginSettings {
		@Value.Parameter
		@Schema(description = "The plugins", name = "plugins", requiredMode = Schema.RequiredMode.REQUIRED)
		public abstract List<PluginSetting> plugins();
	}

	@Value.Immutable
	@JsonDeserialize(as = PluginSetting.class)
	@JsonSerialize(as = PluginSetting.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractPluginSetting {
		@Value.Parameter
		@Schema(description = "The pluginName", name = "pluginName", requiredMode = Schema.RequiredMode.REQUIRED)
		public abstract String pluginName();

		/**
		 * Defaults to true, so a plugin entry that has no isActive key comes out active.
		 */
		@Value.Default
		@Schema(description = "The plugin can be deactivated. By default, if a setting exists, the plugin is also activated", name = "isActive", requiredMode = Schema.RequiredMode.REQUIRED)
		public boolean isActive() {
			return true;
		}

		@Value.Parameter
		@Schema(description = "The jsonSetting", name = "jsonSetting", requiredMode = Schema.RequiredMode.REQUIRED)
		public abstract String jsonSetting();

		@Value.Check
		protected void check() {
			// pluginName is a required, non-null parameter, so isEmpty cannot throw here. A
			// zero-length name is refused, while a name made only of spaces passes.
			ConfigConditions.check(!pluginName().isEmpty(), "'pluginName' cannot be empty");
			ConfigConditions.check(isValid(jsonSetting()),
					"'jsonSetting' seems to be a non-valid JSON object.");
		}

		/**
		 * Parses with the shared ConfigSerialization mapper only to detect failure and throws the
		 * tree away. For example, '{"a":1}' returns true, while '{a:' returns false because
		 * readTree throws a JacksonException.
		 */
		@JsonIgnore
		public static boolean isValid(String json) {
			try {
				ConfigSerialization.objectMapper().readTree(json);
			} catch (JacksonException e) {
				return false;
			}
			return true;
		}
	}

	/**
	 * mongoSettings is optional, so an empty persistenceSetting object is accepted.
	 */
	@Value.Immutable
	@JsonDeserialize(as = OptimizationPersistenceSetting.class)
	@JsonSerialize(as = OptimizationPersistenceSetting.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractOptimizationPersistenceSetting {

		@Value.Parameter
		@Schema(description = "The mongoSettings", name = "mongoSettings", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
		public abstract Optional<MongoOptimizationPersistenceSetting> mongoSettings();
	}

	@Value.Immutable
	@JsonDeserialize(as = MongoOptimizationPersistenceSetting.class)
	@JsonSerialize(as = MongoOptimizationPersistenceSetting.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractMongoOptimizationPersistenceSetting {
		/**
		 * Defaults to true, so supplying a mongoSettings object with no enablePersistence key
		 * leaves this flag true.
		 */
		@Value.Default
		@Schema(description = "The enablePersistence", name = "enablePersistence", requiredMode = Schema.RequiredMode.REQUIRED)
		public boolean enablePersistence() {
			return true;
		}

		@Value.Default
		@Schema(description = "The secret that encrypts the result. If empty, no encryption is assigned. "
				+ "Important: Metadata and stream information like progress is always saved as decrypted clear text. "
				+ "Attention: The secret is not saved by Example Corp. If you loose the secret, the file CAN NOT be restored.", name = "secret", requiredMode = Schema.RequiredMode.REQUIRED)
		public String secret() {
			return "";
		}

		/**
		 * Defaults to 48 hours and is written as the string PT48H. Like timeOut, it is read from
		 * ISO-8601 text.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@Schema(description = "The document will be automatically deleted after this duration. The default value is 48 hours.", name = "expiry", implementation = String.class, example = "PT48H", required = false)
		@Value.Default
		public Duration expiry() {
			return Duration.ofHours(48);
		}

		/**
		 * Both strategy defaults come from empty builders, so each field takes its own default. As
		 * a result, saveOnlyResult and saveConnections are false and every stream flag is true.
		 */
		@Value.Default
		@Schema(description = "The optimizationPersistenceStratgySetting", name = "optimizationPersistenceStratgySetting", requiredMode = Schema.RequiredMode.REQUIRED)
		public OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting() {
			return OptimizationPersistenceStratgySetting.builder().build();
		}

		@Value.Default
		@Schema(description = "The streamPersistenceStratgySetting", name = "streamPersistenceStratgySetting", requiredMode = Schema.RequiredMode.REQUIRED)
		public StreamPersistenceStratgySetting streamPersistenceStratgySetting() {
			return StreamPersistenceStratgySetting.builder().build();
		}

	}

	/**
	 * The two flags are separate values here, and no check ties saveConnections to saveOnlyResult.
	 */
	@Value.Immutable
	@JsonDeserialize(as = OptimizationPersistenceStratgySetting.class)
	@JsonSerialize(as = OptimizationPersistenceStratgySetting.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractOptimizationPersistenceStratgySetting {
		@Value.Default
		@Schema(description = "The saveOnlyResult", name = "saveOnlyResult", requiredMode = Schema.RequiredMode.REQUIRED, example = "false")
		public boolean saveOnlyResult() {
			return false;
		}

		@Value.Default
		@Schema(description = "The saveConnections. Only takes action if saveOnlyResult is false.", name = "saveConnections", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "false")
		public boolean saveConnections() {
			return false;
		}
	}

	/**
	 * All six flags default to true, so an empty streamPersistenceStratgySetting object yields
	 * every flag true.
	 */
	@Value.Immutable
	@JsonDeserialize(as = StreamPersistenceStratgySetting.class)
	@JsonSerialize(as = StreamPersistenceStratgySetting.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractStreamPersistenceStratgySetting {
		@Value.Default
		@Schema(description = "The saveProgress", name = "saveProgress", requiredMode = Schema.RequiredMode.REQUIRED)
		public boolean saveProgress() {
			return true;
		}

		@Value.Default
		@Schema(description = "Cycle progress. Only takes action if saveProgress is true.", name = "cycleProgress", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "true")
		public boolean cycleProgress() {
			return true;
		}

		@Value.Default
		@Schema(description = "The saveStatus", name = "saveStatus", requiredMode = Schema.RequiredMode.REQUIRED)
		public boolean saveStatus() {
			return true;
		}

		@Value.Default
		@Schema(description = "Cycle status. Only takes action if saveStatus is true.", name = "cycleStatus", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "true")
		public boolean cycleStatus() {
			return true;
		}

		@Value.Default
		@Schema(description = "The saveWarning", name = "saveWarning", requiredMode = Schema.RequiredMode.REQUIRED, example = "true")
		public boolean saveWarning() {
			return true;
		}

		@Value.Default
		@Schema(description = "The saveError", name = "saveError", requiredMode = Schema.RequiredMode.REQUIRED, example = "true")
		public boolean saveError() {
			return true;
		}
	}

	@Value.Immutable
	@JsonDeserialize(as = OptimizationKeySetting.class)
	@JsonSerialize(as = OptimizationKeySetting.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractOptimizationKeySetting {
		/**
		 * jsonLicense is not Optional, so the generated type needs it whenever a keySetting object
		 * is present, even though the section itself is optional at the root.
		 */
		@Value.Parameter
		@Schema(description = "The jsonLicense", name = "jsonLicense", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
		public abstract String jsonLicense();
	}

	@Value.Immutable
	@JsonDeserialize(as = TextSolution.class)
	@JsonSerialize(as = TextSolution.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractTextSolution {
		/**
		 * This string is a required parameter, so a textSolution object must carry the
		 * textSolution key for the generated type to build.
		 */
		@Value.Parameter
		@Schema(description = "The textSolution", name = "textSolution", requiredMode = Schema.RequiredMode.REQUIRED)
		public abstract String textSolution();
	}

	/**
	 * The generated CreatorSetting routes fromJson through its strict builder. A creatorSetting
	 * object that lacks the creator key therefore fails with an IllegalStateException naming the
	 * missing attribute.
	 */
	@Value.Immutable
	@JsonDeserialize(as = CreatorSetting.class)
	@JsonSerialize(as = CreatorSetting.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	static abstract class AbstractCreatorSetting {

		@Value.Parameter
		@Schema(description = "The creator", name = "creator", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
		public abstract String creator();

	}
}
