/*
 * Declares an empty package-private class with no members.
 */
package com.quavoto.tomasky.adapter;

class Placeholder {}
