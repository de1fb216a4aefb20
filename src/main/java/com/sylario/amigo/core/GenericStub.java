/*
 * Invokes a method by name with a signature and arguments, optionally naming the return type.
 */
package com.sylario.amigo.core;

/**
 * Représente le stub "dynamique" de Amigo
 *
 */
public interface GenericStub {


    public Object invoke(String method, String[] signature, Object[] args) throws AmigoException;
    public Object invoke(String method, String[] signature, Object[] args, String returnType) throws AmigoException;

}
