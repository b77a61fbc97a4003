/*
 * Boots the Spring application from this class, where component scanning and auto-configuration
 * begin.
 */
package de.braretix.publicAPI

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

@SpringBootApplication
class PublicApiApplication

fun main(args: Array<String>) {
  runApplication<PublicApiApplication>(*args)
}
