/*
 * An empty final class with package-private access and no members.
 */
package com.valtavo.jopt.framework.license;

@SuppressWarnings("RedundantModifier")
final class LicenseMarker {
}
