/*
 * Declares an empty final class with no fields, no methods and no explicit constructor.
 */
package com.telnovex.timer.model;

public final class ModelMarkerBeta {
}
