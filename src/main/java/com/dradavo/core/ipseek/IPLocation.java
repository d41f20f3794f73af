package com.dradavo.core.ipseek;

/**
 * IPSeeker.getIPLocation的结果
 */
public class IPLocation {

}
