/*
 * Sybase-specific RDBMS_Specifics subclass that adds and overrides nothing, inheriting everything.
 */
package com.neusoft.jdbc.spy;

public class Sybase_RDBMS_Specifics extends RDBMS_Specifics {

}
