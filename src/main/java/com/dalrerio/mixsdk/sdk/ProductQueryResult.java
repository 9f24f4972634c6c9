/*
 * One product of a channel's product query; this channel answers no such query.
 */
package com.dalrerio.mixsdk.sdk;

public class ProductQueryResult {
}
