package com.valtavo.jopt.framework.analyze.clustering.gravity;

/**
 * The center of gravity of a group of elements: their mean position, together with the mean
 * flat-earth distance of the elements from that position as radius.
 */
public final class CenterOfGravity {

  private final double latitude;
  private final double longitude;
  private final double radius;

  /**
   * Constructor.
   * @param latitude Latitude of the center.
   * @param longitude Longitude of the center.
   * @param radius Mean distance of the members from the center [m].
   */
  public CenterOfGravity(double latitude, double longitude, double radius) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  /**
   * The east-west coordinate of the center, its longitude.
   */
  public double getX() {
    return longitude;
  }

  /**
   * The north-south coordinate of the center, its latitude.
   */
  public double getY() {
    return latitude;
  }

  /**
   * Mean distance of the members from the center [m].
   */
  public double getRadius() {
    return radius;
  }

  @Override
  public String toString() {
    return "CenterOfGravity(lat " + latitude + ", lon " + longitude + ", radius[m] " + radius + ")";
  }
}
