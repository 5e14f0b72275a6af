/*
 * Loads the core's build properties from a classpath resource for each instance, drops the keys on
 * an exclusion list, prefixes the rest and renders them as text. If the resource cannot be read,
 * only the commit-id key holding the version constant is kept, so the version number stays
 * available. getCoreProperties returns the loaded object itself, and getBuildInfoText formats it
 * again on every call.
 */
package com.valtavo.jopt.framework.body.buildinfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

public class CoreBuildInfo {

	private static String buildInfoPath = "/buildinfo/joptcorebuildinfo.properties";
	/**
	 * Instance initializers run after class initialization, so buildInfoPath and excludedKeys are
	 * already set when this field loads.
	 */
	private Properties coreProperties = loadProperties(propertyPrefix, buildInfoPath);

	private static final String version = "v4.2.1";
	private static final String gitCommitIdKey = "git.commit.id.describe-short";

	private static final String propertyPrefix = "jopt.core.";

	private static final String buildInfoHeader = "JOpt.Core Build Info:\n";
	
	private static final List<String> excludedKeys = new ArrayList<String>() {
		
		private static final long serialVersionUID = 3990794761937862755L;

		{
			add("git.commit.user.email");
			add("git.build.user.email");
			add("dna.nexus.maven.obfuscated.releases");
			add("dna.nexus.maven.releases");
			add("dna.ftp.javadoc.endpoint");
			add("dna.nexus.maven.endpoint");
			add("dna.ftp.javadoc.endpoint");
			add("argLine");
			add("dna.nexus.maven.snapshots");
			add("git.commit.message.short");
			add("dna.nexus.maven.obfuscated.endpoint");
			add("dna.nexus.maven.obfuscated.snapshots");
			add("git.commit.message.full");
			add("git.build.user.name");
			add("dna.ssh.javadoc.endpoint");
			add("git.remote.origin.url");
			add("dna.nexus.maven.public");
			add("dna.nexus.maven.obfuscated");
		}
	};

	/**
	 * A missing resource makes getResourceAsStream return null, and load(null) throws a
	 * NullPointerException, which the catch treats like an I/O failure. try-with-resources skips
	 * close on a null stream.
	 */
	private static Properties loadProperties(final String keyPrefix, String buldFilePath) {
		InputStream resourceAsStream = CoreBuildInfo.class.getResourceAsStream(buldFilePath);
		
		// load the build properties
		Properties properties = new Properties();
		try (InputStream closedStream = resourceAsStream) {
			properties.load(resourceAsStream);
		} catch (IOException | NullPointerException e1) {
			
			// build info not available: set version into properties to retain core version number info
			properties.put(gitCommitIdKey, version);
			
		}
		
		// prefix properties and map into new object
		Properties properties2 = new Properties();
		// Excluded keys are matched before the prefix is added. For example, with prefix
		// jopt.core., the key git.commit.id.describe-short becomes
		// jopt.core.git.commit.id.describe-short.
		properties.entrySet().stream()
		.filter(e -> {
			if (excludedKeys.contains(e.getKey().toString())) {
				return false;
			}
			
			return true;
		})
		.forEach(e -> properties2.put(keyPrefix + e.getKey().toString(), e.getValue()));
		
		return properties2;
	}
	
	public final Properties getCoreProperties() {
		return this.coreProperties;
	}
	

	/**
	 * Lines come out in the Properties' hash order and are joined by List.toString. So one entry
	 * a=1 under the title T gives T, a newline, then "[", a newline and "a = 1]".
	 */
	private static String formatProperties(Properties versionProps, String title) {
		String versionString = title + "\n";
		
		versionString = versionString + versionProps.entrySet().stream()
				.filter(e -> {
					if (excludedKeys.contains(e.getKey().toString())) {
						return false;
					}
					
					return true;
				})
				.map(e -> {
					
					String newLine = "\n" + e.getKey().toString();
					newLine = newLine + " = ";
					String value = e.getValue().toString();
					newLine = newLine + value;
					
					return newLine;
					}).collect(Collectors.toList()).toString();
		
		return versionString;
	}
	
	public final String getBuildInfoText() {
		return formatProperties(this.coreProperties, buildInfoHeader);
	}
		

}
