/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

final class WeightMarker { }
