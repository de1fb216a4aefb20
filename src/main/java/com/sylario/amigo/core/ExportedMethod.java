package com.sylario.amigo.core;

public class ExportedMethod {
    protected String name;
    /**
     * parameterNames and parameterTypes are matched by index. The two-argument constructor leaves
     * parameterTypes null, and toString then writes the names alone.
     */
    protected String[] parameterNames;
    protected Class[] parameterTypes;

    public ExportedMethod(String name,String[] parameterNames) {
        this.name = name;
        this.parameterNames = parameterNames;
    }

    public ExportedMethod(String name,String[] parameterNames,Class[] parameterTypes) {
        this.name = name;
        this.parameterNames = parameterNames;
        this.parameterTypes = parameterTypes;
    }

    public String getName() {
        return name;
    }

    public String[] getParameterNames() {
        return parameterNames;
    }


    public Class[] getParameterTypes() {
        return parameterTypes;
    }


    /**
     * Example: name add, names {a,b} and types {int,int} give "add(int a,int b,)". When types are
     * given, they must be at least as many as the names.
     */
    public String toString() {
        String res="";
       if (parameterNames.length == 0)
               res += name + "()";
           else {
               res += name + "(";
               for(int i=0;i<parameterNames.length;i++) {
                 res += (parameterTypes == null ? "" : parameterTypes[i].toString()+ " ") + parameterNames[i]+",";
               }
               res += ")";
           }
       return res;
    }
}
