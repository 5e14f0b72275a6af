/*
 * Declares an empty package-private final class with no members.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

final class ProbabilityConstants {}
