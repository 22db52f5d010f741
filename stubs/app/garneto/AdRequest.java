/*
 * Stand-in for the ad service's request: no ad service is rebuilt.
 */
package app.garneto;

public class AdRequest {
}
