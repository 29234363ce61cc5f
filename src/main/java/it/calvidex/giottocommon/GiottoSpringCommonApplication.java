/*
 * Boots the Spring application, which component-scans this package and its subpackages, picking up
 * beans such as the Clock service.
 */
package it.calvidex.giottocommon;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class GiottoSpringCommonApplication {

	public static void main(String[] args) {
		SpringApplication.run(GiottoSpringCommonApplication.class, args);
	}
}
