/*
 * Pairs a result contract with a callback that takes its output type.
 */
package contract

import contract.ResultContract

class ContractCallbackHolder<I, O>(val contract: ResultContract<I, O>, val callback: ResultCallback<O>)
