/*
 * Empty class with no fields or methods; it only declares the type.
 */
package cc.rallatec.hardboiled.ui;

public class BaseNavigator {
}
