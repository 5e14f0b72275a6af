/*
 * Defines what each license module provides: evaluate inspects an optimization and returns a
 * LicenseStatus. When Jackson reads a license, the value of the "Module:" property picks the
 * implementing class from the four names registered below.
 */
package com.valtavo.jopt.framework.license;

import com.valtavo.jopt.framework.license.module.limitation.ModuleLimitation;
import com.valtavo.jopt.framework.license.container.ContainerLimitation;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.license.duedate.ImmutableDueDateLimitation;
import com.valtavo.jopt.framework.license.version.ImmutableVersionLimitation;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
		property = "Module:")
@JsonSubTypes({
@JsonSubTypes.Type(name = "Gollum", value = ImmutableDueDateLimitation.class),
@JsonSubTypes.Type(name = "Aragorn", value = ContainerLimitation.class),
@JsonSubTypes.Type(name = "Gandalf", value = ImmutableVersionLimitation.class),
@JsonSubTypes.Type(name = "Gloin", value = ModuleLimitation.class)
})
public interface LicenseRule {


	// A result of 3 or 4 makes LicenseChecker refuse the run; 2 is reported but tolerated, and 1
	// is not reported.
	public LicenseStatus evaluate(IOptimization opti);

}
