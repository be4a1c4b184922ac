/*
 * Empty class with no fields or methods of its own.
 */
package com.prinonix.android.avatar.Model;

public class ServerUser {
}
