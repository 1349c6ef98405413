package support.core;

/**
 * Trailing metadata of a call; StatusException carries none.
 */
public final class Metadata {
}
