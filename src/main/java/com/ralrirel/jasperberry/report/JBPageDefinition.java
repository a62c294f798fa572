/*
 * Page size and orientation choices: A4 or A3, each landscape or portrait.
 */
package com.ralrirel.jasperberry.report;

public enum JBPageDefinition
  
{
    A4_LANDSCAPE,
    A4_PORTRAIT,
    A3_LANDSCAPE,
    A3_PORTRAIT;
    
}
