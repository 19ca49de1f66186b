package com.qq.e.comm.util;

/**
 * Stand-in for the ad SDK's error: an ad service is not rebuilt here.
 */
public class AdError {
}
