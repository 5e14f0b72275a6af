/*
 * Empty package-private final class with no members or behavior.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

final class PlaceholderHolder {

}
