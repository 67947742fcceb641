package com.neusoft.jdbc.spy;

/**
 * Base class for the behaviour that differs between database products; it defines none yet.
 */
public class RDBMS_Specifics {

}
