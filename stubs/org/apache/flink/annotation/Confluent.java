/*
 * Stand-in for outside code that no registry serves: a plain marker annotation, so that the
 * classes that carry it compile. It holds no behaviour.
 */
package org.apache.flink.annotation;

import java.lang.annotation.Documented;

/** Marks a class as part of the Confluent additions. */
@Documented
public @interface Confluent {}
