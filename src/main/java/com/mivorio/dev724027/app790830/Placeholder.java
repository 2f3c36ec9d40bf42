/*
 * An empty final class with no fields or methods, only the default constructor.
 */
package com.mivorio.dev724027.app790830;

public final class Placeholder {
}
