package com.evvobex.picdatingapp.model;

/**
 * The config service's answer, read by SplashActivity to route.
 */
public class Config {
    public int sensor;
    public int versions;
    public String versionsUrl;
    public String upgradeUrl;
}
